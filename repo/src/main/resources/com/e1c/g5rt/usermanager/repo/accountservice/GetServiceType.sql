SELECT id FROM service_type WHERE service_type = :serviceType AND service_id = :serviceId
