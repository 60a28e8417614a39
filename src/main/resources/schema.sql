CREATE SEQUENCE IF NOT EXISTS id_seq START WITH 1000;
CREATE TABLE IF NOT EXISTS application_account (aa_id VARCHAR(40) PRIMARY KEY, company_name VARCHAR(100), record_state INT DEFAULT 0);
INSERT INTO application_account SELECT * FROM (VALUES ('1', 'Emptoris', 0)) WHERE NOT EXISTS (SELECT 1 FROM application_account);
CREATE TABLE IF NOT EXISTS branding (id BIGINT PRIMARY KEY, application_account_id VARCHAR(40), product_name_ssm VARCHAR(100), browser_title_ssm VARCHAR(100));
CREATE TABLE IF NOT EXISTS contact (id BIGINT PRIMARY KEY, email VARCHAR(200), phone VARCHAR(50));
CREATE TABLE IF NOT EXISTS organization (id BIGINT PRIMARY KEY, name VARCHAR(100), parent_id BIGINT);
CREATE TABLE IF NOT EXISTS data_source (id BIGINT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS state (id BIGINT PRIMARY KEY, short_name VARCHAR(10));
CREATE TABLE IF NOT EXISTS country (id BIGINT PRIMARY KEY, name VARCHAR(100), country_code VARCHAR(3));
CREATE TABLE IF NOT EXISTS address (id BIGINT PRIMARY KEY, street1 VARCHAR(200), street2 VARCHAR(200), city VARCHAR(100),
  state_id BIGINT, country_id BIGINT, postal_code VARCHAR(20));
CREATE TABLE IF NOT EXISTS supplier (id BIGINT PRIMARY KEY, company_name VARCHAR(200), legal_name VARCHAR(200),
  legal_address_id BIGINT, data_source_id BIGINT);
CREATE TABLE IF NOT EXISTS application_user (id BIGINT PRIMARY KEY, application_account_id VARCHAR(40), username VARCHAR(100),
  name VARCHAR(100), type VARCHAR(20), status VARCHAR(20), admin_user BOOLEAN, can_administer_users BOOLEAN,
  language VARCHAR(10), contact_id BIGINT, supplier_id BIGINT, organization_id BIGINT, password_reset_token VARCHAR(64));
CREATE TABLE IF NOT EXISTS suite_application (id BIGINT PRIMARY KEY, user_id BIGINT, name VARCHAR(10), enabled BOOLEAN, supplier_id BIGINT);
CREATE TABLE IF NOT EXISTS currency (id BIGINT PRIMARY KEY, code VARCHAR(3));
CREATE TABLE IF NOT EXISTS field_tracking (id BIGINT PRIMARY KEY, creation_date TIMESTAMP, created_by_id BIGINT, description VARCHAR(2000));
CREATE TABLE IF NOT EXISTS request (id BIGINT PRIMARY KEY, type VARCHAR(20), status VARCHAR(20), supplier_id BIGINT,
  supplier_name VARCHAR(200), requested_due_date DATE, category VARCHAR(100), description VARCHAR(2000), created_by_id BIGINT,
  creation_date TIMESTAMP, last_comment_id BIGINT, assigned_user_id BIGINT, initial_assignment_date DATE, start_date DATE,
  actual_completion_date DATE, currency_id BIGINT, sourcing_event_code VARCHAR(40));
