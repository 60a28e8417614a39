CREATE SEQUENCE IF NOT EXISTS id_seq START WITH 1000;
CREATE TABLE IF NOT EXISTS application_account (aa_id VARCHAR PRIMARY KEY, company_name VARCHAR, record_state INT DEFAULT 0);
INSERT INTO application_account SELECT * FROM (VALUES ('1', 'Emptoris', 0)) WHERE NOT EXISTS (SELECT 1 FROM application_account);
CREATE TABLE IF NOT EXISTS branding (id BIGINT PRIMARY KEY, application_account_id VARCHAR, product_name_ssm VARCHAR, browser_title_ssm VARCHAR);
CREATE TABLE IF NOT EXISTS contact (id BIGINT PRIMARY KEY, email VARCHAR, phone VARCHAR);
CREATE TABLE IF NOT EXISTS organization (id BIGINT PRIMARY KEY, name VARCHAR, parent_id BIGINT);
CREATE TABLE IF NOT EXISTS data_source (id BIGINT PRIMARY KEY, name VARCHAR);
CREATE TABLE IF NOT EXISTS state (id BIGINT PRIMARY KEY, short_name VARCHAR);
CREATE TABLE IF NOT EXISTS country (id BIGINT PRIMARY KEY, name VARCHAR, country_code VARCHAR);
CREATE TABLE IF NOT EXISTS address (id BIGINT PRIMARY KEY, street1 VARCHAR, street2 VARCHAR, city VARCHAR,
  state_id BIGINT, country_id BIGINT, postal_code VARCHAR);
CREATE TABLE IF NOT EXISTS supplier (id BIGINT PRIMARY KEY, company_name VARCHAR(200), legal_name VARCHAR,
  legal_address_id BIGINT, data_source_id BIGINT);
CREATE TABLE IF NOT EXISTS application_user (id BIGINT PRIMARY KEY, application_account_id VARCHAR, username VARCHAR,
  name VARCHAR, type VARCHAR, status VARCHAR, admin_user BOOLEAN, can_administer_users BOOLEAN,
  language VARCHAR, contact_id BIGINT, supplier_id BIGINT, organization_id BIGINT, password_reset_token VARCHAR);
CREATE TABLE IF NOT EXISTS suite_application (id BIGINT PRIMARY KEY, user_id BIGINT, name VARCHAR, enabled BOOLEAN, supplier_id BIGINT);
CREATE TABLE IF NOT EXISTS currency (id BIGINT PRIMARY KEY, code VARCHAR);
CREATE TABLE IF NOT EXISTS field_tracking (id BIGINT PRIMARY KEY, creation_date TIMESTAMP, created_by_id BIGINT, description VARCHAR);
CREATE TABLE IF NOT EXISTS request (id BIGINT PRIMARY KEY, type VARCHAR, status VARCHAR, supplier_id BIGINT,
  supplier_name VARCHAR, requested_due_date DATE, category VARCHAR, description VARCHAR, created_by_id BIGINT,
  creation_date TIMESTAMP, last_comment_id BIGINT, assigned_user_id BIGINT, initial_assignment_date DATE, start_date DATE,
  actual_completion_date DATE, currency_id BIGINT, sourcing_event_code VARCHAR);
