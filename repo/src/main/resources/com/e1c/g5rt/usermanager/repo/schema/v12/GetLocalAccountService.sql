SELECT id FROM service_type WHERE service_type = 'LOCAL' AND service_id IS NULL
