/*
 * Writes a list of SecondFactor objects as JSON for the priority_list column. The list is wrapped
 * in PriorityListWrapper so the stored value is an object {"wrapper":[...]}, and each element is
 * written by the nested serializer as {"type": name, "params": map}. TYPE_PROP and PARAMS_PROP are
 * read back by SecondFactorDeserializer, so renaming them changes the stored format on both sides.
 */
package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactor;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorType;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class SecondFactorSerializer extends SerializationSupport {

  static final String TYPE_PROP = "type";

  static final String PARAMS_PROP = "params";


  static final SecondFactorSerializer INSTANCE = new SecondFactorSerializer();

  private SecondFactorSerializer() {
    super(SecondFactor.class, new SecondFactorJsonSerializer());
  }

  String serializePriorityList(final List<SecondFactor> priorityList) {
    // A null list raises IllegalStateException; an empty list is allowed and gives {"wrapper":[]},
    // which the deserializer accepts.
    Preconditions.checkState(priorityList != null);
    try {
      return objectMapper.writeValueAsString(new PriorityListWrapper(priorityList));
    } catch (JsonProcessingException e) {
      throw new IllegalStateException("Unable to serialize priorityList", e);
    }
  }

  /**
   * Used for both writing and reading, so the JSON name "wrapper" must not change.
   */
  static class PriorityListWrapper {
    private static final String WRAPPER_PROP_NAME = "wrapper";

    @JsonProperty(WRAPPER_PROP_NAME)
    List<SecondFactor> priorityList;

    PriorityListWrapper(final List<SecondFactor> priorityList) {
      this.priorityList = priorityList;
    }

    /**
     * Jackson needs this no-argument constructor to create the wrapper when reading, then fills
     * the field by its annotated name.
     */
    PriorityListWrapper() {
    }
  }

  private static class SecondFactorJsonSerializer extends JsonSerializer<SecondFactor> {
    @Override
    public void serialize(final SecondFactor value, final JsonGenerator gen, final SerializerProvider serializers)
        throws IOException {

      final SecondFactorType type = value.type();
      final Map<String, String> params = value.params();
      gen.writeStartObject();
      // The enum constant name is written so that valueOf on read finds the same constant.
      gen.writeStringField(TYPE_PROP, type.name());
      gen.writeObjectField(PARAMS_PROP, params);
      gen.writeEndObject();
    }
  }
}
