INSERT INTO service_type (id, service_type, service_id) VALUES (:id, :serviceType, :serviceId)
