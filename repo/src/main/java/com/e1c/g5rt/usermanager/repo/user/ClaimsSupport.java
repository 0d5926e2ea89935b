/*
 * Shares one Jackson mapper and one module between ClaimsSerializer and ClaimsDeserializer. Each
 * subclass constructor adds its own Claims handler to the same module and registers that module
 * again. Both directions therefore use one mapper and the same JSON field names.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.g5rt.usermanager.domain.user.Claims;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

class ClaimsSupport {
    // The module is registered once per direction, so the second registration must not be skipped.
    protected static final ObjectMapper OBJECT_MAPPER = JsonMapper.builder()
        .disable(MapperFeature.IGNORE_DUPLICATE_MODULE_REGISTRATIONS).build();
    /**
     * Mutated by both constructors, so after both run it holds the serializer and the deserializer
     * for Claims.
     */
    private static final SimpleModule SIMPLE_MODULE = new SimpleModule("ClaimsSupportModule");

    /**
     * These names are the field names in the stored JSON, so renaming them stops existing rows
     * from being read.
     */
    protected static final String SERVICE_ID_KEY = "service-id";
    protected static final String SERVICE_TYPE_KEY = "service-type";
    protected static final String DATA_KEY = "data";

    protected ClaimsSupport(JsonSerializer<Claims> serializer) {
        // addSerializer returns the same module, which is then registered again with the updated
        // handlers.
        OBJECT_MAPPER.registerModule(SIMPLE_MODULE.addSerializer(Claims.class, serializer));
    }

    protected ClaimsSupport(JsonDeserializer<Claims> deserializer) {
        OBJECT_MAPPER.registerModule(SIMPLE_MODULE.addDeserializer(Claims.class, deserializer));
    }
}
