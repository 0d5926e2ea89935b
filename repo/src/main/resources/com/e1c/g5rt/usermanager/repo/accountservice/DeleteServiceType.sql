DELETE FROM service_type WHERE id = :id
