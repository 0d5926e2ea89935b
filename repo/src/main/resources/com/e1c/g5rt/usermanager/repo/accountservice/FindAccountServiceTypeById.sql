SELECT service_type, service_id FROM service_type WHERE id = :id
