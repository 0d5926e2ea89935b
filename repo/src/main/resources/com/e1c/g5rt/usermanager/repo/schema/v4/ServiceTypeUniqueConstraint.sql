ALTER TABLE service_type ADD CONSTRAINT uq_service_type UNIQUE (service_type, service_id);
