/*
 * Turns a service's extra capabilities into JSON text for storage, the inverse of
 * AccountServiceCapabilitiesDeserializer; a null result is read back later as an empty map.
 */
package com.e1c.g5rt.usermanager.repo.userlist.accountservice;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

final class AccountServiceCapabilitiesSerializer {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private AccountServiceCapabilitiesSerializer() {
    }

    /**
     * Note: only CAS and ESIA can have additional information; for other services and for empty
     * flags {@code null} is returned.
     */
    @Nullable
    static String serialize(ServiceType serviceType, Map<String, String> flags) {
        // flags must not be null, since isEmpty is called on it first; a non-empty map for another
        // service type is dropped without error.
        if (flags.isEmpty() || !(serviceType == ServiceType.CAS || serviceType == ServiceType.ESIA)) {
            return null;
        }
        return CasAndEsiaSerializer.serialize(flags);
    }

    private static class CasAndEsiaSerializer {
        public static String serialize(Map<String, String> value) {
            try {
                // Jackson writes the map as a flat JSON object, so an entry a=b becomes {"a":"b"}.
                return OBJECT_MAPPER.writeValueAsString(value);
            } catch (JsonProcessingException e) {
                throw new IllegalStateException("Unable to serialize CAS service capabilities", e);
            }
        }
    }
}
