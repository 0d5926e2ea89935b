/*
 * Turns the text stored in a user's claims column back into a Claims value. Null or blank text
 * gives empty claims. Other text is first read as a JSON array through the mapper shared with
 * ClaimsSerializer, using the nested deserializer that the private constructor registers when
 * INSTANCE is created. If that JSON parse throws JsonProcessingException, the text is read as an
 * older comma-separated key=value list, and every pair is placed under AccountServiceType.LOCAL.
 */
package com.e1c.g5rt.usermanager.repo.user;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.user.Claims;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ClaimsDeserializer extends ClaimsSupport {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClaimsDeserializer.class);
    static final ClaimsDeserializer INSTANCE = new ClaimsDeserializer();

    private ClaimsDeserializer() {
        super(new ClaimsJsonDeserializer());
    }

    /**
     * Blank input returns before the mapper is touched, so the empty string that ClaimsSerializer
     * writes for empty claims reads back as empty claims.
     */
    Claims deserialize(String value) {
        if (value == null || value.isBlank()) {
            return Claims.empty();
        }

        try {
            return OBJECT_MAPPER.readValue(value, Claims.class);
        } catch (JsonProcessingException e) {
            //can be not in JSON format
            LOGGER.debug("Unable to deserialize claims. Maybe claims in deprecated format.", e);
        }

        return tryConvertFromDeprecated(value);
    }

    /**
     * Passes the split key/value map to Claims.of with AccountServiceType.LOCAL.
     */
    private Claims tryConvertFromDeprecated(String value) {
        var values = ClaimsSplitter.split(value);
        return Claims.of(AccountServiceType.LOCAL, values);
    }

    /**
     * Expects an array of objects with service-type, service-id and data fields. Each object
     * becomes one map entry. A later object with the same service type and id replaces an earlier
     * one.
     */
    private static class ClaimsJsonDeserializer extends JsonDeserializer<Claims> {
        @SuppressWarnings("unchecked")
        @Override
        public Claims deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // The data values stay in whatever generic form Jackson produced for them, such as a
            // map, a list or a string.
            var values = (List<Map<String, Object>>) parser.readValueAs(new TypeReference<List<Map<String, Object>>>() {
            });
            var claims = new HashMap<AccountServiceType, Object>();
            values.forEach(item -> {
                // Enum.valueOf throws if service-type is missing or names no ServiceType constant.
                var serviceType = ServiceType.valueOf((String) item.get(SERVICE_TYPE_KEY));
                var serviceId = (String) item.get(SERVICE_ID_KEY);
                // A blank or missing service-id becomes null, which reverses the empty string that
                // ClaimsSerializer writes for a null id.
                claims.put(
                    AccountServiceType.of(serviceType, (serviceId == null || serviceId.isBlank()) ? null : serviceId),
                    item.get(DATA_KEY)
                );
            });
            return Claims.of(claims);
        }
    }

    /**
     * Parses the older format. A comma followed by text that contains no '=' before the next key
     * stays part of the current value.
     */
    private static class ClaimsSplitter {
        private static Map<String, String> split(String claims) {
            var accumulator = new HashMap<String, String>();
            // Each call records one key and returns the text still to parse, or null once the
            // input is used up. A repeated key keeps its last value.
            var tail = split(claims, accumulator);
            while (tail != null) {
                tail = split(tail, accumulator);
            }
            return accumulator;
        }

        /**
         * Example: "a=1,2,b=3". The chunk is "a=1", so the tail is ",2,b=3". The text before the
         * next '=' is ",2,b", and its last comma is at 2. So a gets "1" + ",2" and "b=3" is
         * returned.
         */
        private static String split(String claims, Map<String, String> accumulator) {
            int commaIndex = claims.indexOf(',');
            final boolean lastChunk = commaIndex == -1;
            String chunk = lastChunk ? claims : claims.substring(0, commaIndex);

            int eqIndex = chunk.indexOf('=');
            // A chunk with no '=' is stored as a key with an empty value.
            if (eqIndex == -1) {
                accumulator.put(chunk, "");
                return lastChunk ? null : claims.substring(commaIndex + 1);
            }

            //k=v,k1=v1
            String key = chunk.substring(0, eqIndex);
            String value = chunk.substring(eqIndex + 1);
            if (lastChunk) {
                //last value: exit
                accumulator.put(key, value);
                return null;
            }

            // The tail starts with the comma at commaIndex, so the lastIndexOf(',') below is never
            // -1.
            String tail = claims.substring(chunk.length());
            int nextEq = tail.indexOf('=');
            if (nextEq == -1) {
                //no more keys: the rest belongs to the current value
                accumulator.put(key, value + tail);
                return null;
            }

            String substring = tail.substring(0, nextEq);
            int endIndex = substring.lastIndexOf(',');
            String valueToAdd = substring.substring(0, endIndex);
            accumulator.put(key, value + valueToAdd);
            return tail.substring(endIndex + 1);
        }
    }
}
