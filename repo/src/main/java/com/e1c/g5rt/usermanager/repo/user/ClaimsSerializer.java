/*
 * Writes Claims as the JSON array that ClaimsDeserializer reads. Each entry of Claims.asMap
 * becomes one object with service-type, service-id and data fields. Empty claims give an empty
 * string instead of JSON, and serialization errors are rethrown unchecked.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.user.Claims;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Map;

final class ClaimsSerializer extends ClaimsSupport {
    static final ClaimsSerializer INSTANCE = new ClaimsSerializer();

    private ClaimsSerializer() {
        super(new ClaimsJsonSerializer());
    }

    /**
     * Gives "" rather than "[]" for empty claims, and the deserializer's blank check maps that
     * back to empty claims.
     */
    String serialize(Claims claims) {
        if (claims.asMap().isEmpty()) {
            return "";
        }
        try {
            return OBJECT_MAPPER.writeValueAsString(claims);
        } catch (JsonProcessingException e) {
            // Wraps the checked Jackson exception so that callers such as
            // UserRepository.mapUserToParams need no throws clause.
            throw new IllegalStateException("Unable to serialize claims", e);
        }
    }

    /**
     * Objects are written in the iteration order of asMap.
     */
    private static class ClaimsJsonSerializer extends JsonSerializer<Claims> {
        @Override
        public void serialize(Claims value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            Map<AccountServiceType, Object> values = value.asMap();

            gen.writeStartArray();
            for (Map.Entry<AccountServiceType, Object> item : values.entrySet()) {
                gen.writeStartObject();

                AccountServiceType serviceType = item.getKey();
                gen.writeStringField(SERVICE_TYPE_KEY, serviceType.serviceType().name());
                // A null service id is written as "", which the deserializer turns back into null.
                gen.writeStringField(SERVICE_ID_KEY, serviceType.serviceId() == null ? "" : serviceType.serviceId());
                // data is written as is
                gen.writeObjectField(DATA_KEY, item.getValue());

                gen.writeEndObject();
            }
            gen.writeEndArray();
        }
    }
}
