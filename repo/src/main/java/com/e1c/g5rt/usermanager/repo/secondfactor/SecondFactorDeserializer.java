/*
 * Turns the JSON priority list written by SecondFactorSerializer back into SecondFactor objects.
 * Jackson reads the outer PriorityListWrapper through its no-argument constructor and hands each
 * list element to the nested deserializer, which reads the type name and params map and passes
 * them to SecondFactorCreator.
 */
package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactor;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorCreator;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class SecondFactorDeserializer extends SerializationSupport {

  static final SecondFactorDeserializer INSTANCE = new SecondFactorDeserializer();

  /**
   * The constructor is private, so INSTANCE is the only object and its mapper is shared by all
   * callers.
   */
  private SecondFactorDeserializer() {
    super(SecondFactor.class, new SecondFactorJsonDeserializer());
  }

  List<SecondFactor> deserializePriorityList(final String value) {
    // Null or blank input is rejected with IllegalStateException before any parsing.
    Preconditions.checkState(value != null && !value.isBlank());

    try {
      SecondFactorSerializer.PriorityListWrapper wrapper = objectMapper.readValue(value,
          SecondFactorSerializer.PriorityListWrapper.class);
      return wrapper.priorityList;
    } catch (JsonProcessingException e) {
      throw new IllegalStateException("Unable to deserialize SecondFactor.", e);
    }
  }

  private static class SecondFactorJsonDeserializer extends JsonDeserializer<SecondFactor> {

    @Override
    public SecondFactor deserialize(final JsonParser parser, final DeserializationContext ctxt) throws IOException {
      // Each element is first read as a generic map, so unknown keys are ignored here.
      final Map<String, Object> values = parser.readValueAs(new TypeReference<Map<String, Object>>() {});

      // Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
      // when the type key is missing.
      final SecondFactorType type = SecondFactorType.valueOf((String) values.get(SecondFactorSerializer.TYPE_PROP));
      //noinspection unchecked
      final Map<String, String> params = (Map<String, String>) values.get(SecondFactorSerializer.PARAMS_PROP);

      return SecondFactorCreator.create(type, params);
    }
  }
}
