-- Rows for trying the program; each table is filled only while it is empty, so changes stay.
INSERT INTO branding SELECT * FROM (VALUES (1, '1', 'Supplier Manager', 'Jalvolio'))
  WHERE NOT EXISTS (SELECT 1 FROM branding);
INSERT INTO contact SELECT * FROM (VALUES (1, 'admin@example.com', '555-0100'), (2, 'clerk@example.com', '555-0102'),
  (3, 'ines@example.com', '555-0103'), (4, 'eric@example.com', '555-0104'))
  WHERE NOT EXISTS (SELECT 1 FROM contact);
INSERT INTO organization SELECT * FROM (VALUES (1, 'Head Office', NULL), (2, 'Purchasing', 1), (3, 'Sales', NULL))
  WHERE NOT EXISTS (SELECT 1 FROM organization);
INSERT INTO data_source SELECT * FROM (VALUES (1, 'Master'), (2, 'ERP'))
  WHERE NOT EXISTS (SELECT 1 FROM data_source);
INSERT INTO state SELECT * FROM (VALUES (1, 'NY'), (2, 'CA')) WHERE NOT EXISTS (SELECT 1 FROM state);
INSERT INTO country SELECT * FROM (VALUES (1, 'United States', 'US')) WHERE NOT EXISTS (SELECT 1 FROM country);
INSERT INTO address SELECT * FROM (VALUES (1, '1 Main Street', NULL, 'New York', 1, 1, '10001'),
  (2, '1 Main St', NULL, 'New York', 1, 1, '10001'), (3, '900 Ocean Avenue', 'Suite 5', 'San Diego', 2, 1, '92101'))
  WHERE NOT EXISTS (SELECT 1 FROM address);
INSERT INTO supplier SELECT * FROM (VALUES (101, 'Acme Corporation', 'Acme Corporation Inc', 1, 1),
  (102, 'Acme Corp', 'Acme Corp LLC', 2, 1), (103, 'Acme Corporation', 'Acme Holdings', 3, 2),
  (104, 'Acne Corporation', 'Acne Corporation Ltd', 3, 1), (105, 'Globex', 'Globex Corporation', 3, 1))
  WHERE NOT EXISTS (SELECT 1 FROM supplier);
INSERT INTO application_user SELECT * FROM (VALUES
  (1, '1', 'admin', 'Alice', 'Internal_User', 'Active', TRUE, TRUE, 'en', 1, NULL, 1, NULL),
  (2, '1', 'manager', 'Mark', 'Internal_User', 'Active', FALSE, TRUE, 'en', NULL, NULL, 1, NULL),
  (3, '1', 'clerk', 'Carl', 'Internal_User', 'Active', FALSE, FALSE, 'en', 2, NULL, 2, NULL),
  (4, '1', 'sam', 'Sam', 'Internal_User', 'Suspended', FALSE, FALSE, 'en', NULL, NULL, 2, NULL),
  (5, '1', 'vendoradmin', 'Vera', 'External_User', 'Active', FALSE, TRUE, 'en', NULL, 101, NULL, NULL),
  (6, '1', 'vendor', 'Victor', 'External_User', 'Active', FALSE, FALSE, 'en', NULL, 101, NULL, NULL),
  (7, '1', 'ines', 'Ines', 'Internal_Contact', 'Active', FALSE, FALSE, 'en', 3, NULL, 2, NULL),
  (8, '1', 'eric', 'Eric', 'External_Contact', 'Active', FALSE, FALSE, 'en', 4, 101, NULL, NULL),
  (9, '1', 'buyer', 'Bea', 'Internal_User', 'Active', FALSE, FALSE, 'en', NULL, NULL, 3, NULL),
  (10, '1', 'jean', 'Jean', 'Internal_User', 'Active', FALSE, FALSE, 'fr', NULL, NULL, 3, NULL))
  WHERE NOT EXISTS (SELECT 1 FROM application_user);
INSERT INTO suite_application SELECT * FROM (VALUES (1, 9, 'ESP', TRUE, NULL), (2, 1, 'ESP', TRUE, NULL),
  (3, 1, 'ECM', TRUE, NULL), (4, 1, 'PGM', TRUE, NULL), (5, 5, 'ECM', TRUE, 102), (6, 10, 'ESP', TRUE, NULL))
  WHERE NOT EXISTS (SELECT 1 FROM suite_application);
INSERT INTO currency SELECT * FROM (VALUES (1, 'USD')) WHERE NOT EXISTS (SELECT 1 FROM currency);
INSERT INTO field_tracking SELECT * FROM (VALUES (1, TIMESTAMP '2026-12-01 09:30:00', 3, 'Add the tax form.'))
  WHERE NOT EXISTS (SELECT 1 FROM field_tracking);
INSERT INTO request SELECT * FROM (VALUES
  (201, 'Supplier', 'Incomplete', 101, 'Acme Corporation Inc', DATE '2027-01-15', 'Onboarding', 'Add Acme', 3,
   TIMESTAMP '2026-12-01 09:00:00', 1, 2, NULL, NULL, NULL, 1, NULL),
  (202, 'Contract', 'Closed', 105, 'Globex Corporation', NULL, 'Legal', 'Renew Globex', 3,
   TIMESTAMP '2026-11-02 10:00:00', NULL, 2, NULL, NULL, NULL, 1, NULL))
  WHERE NOT EXISTS (SELECT 1 FROM request);
