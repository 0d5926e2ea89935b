INSERT INTO service_type (id, service_type, service_id)
SELECT RANDOM_UUID(), 'LOCAL', NULL FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM service_type WHERE service_type = 'LOCAL' AND service_id IS NULL);
