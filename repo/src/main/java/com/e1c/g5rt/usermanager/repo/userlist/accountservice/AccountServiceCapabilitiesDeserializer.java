/*
 * Turns the stored JSON text of a service's extra capabilities back into a string-to-string map.
 * Only CAS and ESIA values are parsed; any other service type, and a null column, give an empty
 * map, so callers can iterate the result without a null check.
 */
package com.e1c.g5rt.usermanager.repo.userlist.accountservice;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

final class AccountServiceCapabilitiesDeserializer {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private AccountServiceCapabilitiesDeserializer() {
    }

    static Map<String, String> deserialize(ServiceType serviceType, @Nullable String value) {
        // Example: ServiceType.CAS with {"a":"b"} goes on to parsing, while any other type returns
        // an empty map even when text is stored.
        if (value == null || !(serviceType == ServiceType.CAS || serviceType == ServiceType.ESIA)) {
            return Map.of();
        }
        return CasAndEsiaDeserializer.deserialize(value);
    }

    private static class CasAndEsiaDeserializer {
        public static Map<String, String> deserialize(String value) {
            try {
                // Malformed JSON is rethrown as an unchecked IllegalStateException, which aborts
                // mapping of the whole query result.
                return OBJECT_MAPPER.readValue(value, new TypeReference<Map<String, String>>() {
                });
            } catch (JsonProcessingException e) {
                throw new IllegalStateException("Unable to deserialize CAS service capabilities", e);
            }
        }
    }
}
