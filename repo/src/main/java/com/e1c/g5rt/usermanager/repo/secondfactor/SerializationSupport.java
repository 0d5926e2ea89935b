/*
 * Base class that gives each subclass its own ObjectMapper with a custom serializer or
 * deserializer for one class, chosen by the constructor overload used.
 */
package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Преобразователь объектов в JSON.
 */
public class SerializationSupport {

  protected final ObjectMapper objectMapper = new ObjectMapper();
  /**
   * The module is static, so every subclass adds its handler to this one shared module before
   * registering it.
   */
  private static final SimpleModule SIMPLE_MODULE = new SimpleModule("SerializationSupportModule");

  protected <T>SerializationSupport(final Class<T> tClass, final JsonSerializer<T> serializer) {
    objectMapper.registerModule(SIMPLE_MODULE.addSerializer(tClass, serializer));
  }

  protected <T>SerializationSupport(final Class<T> tClass, final JsonDeserializer<T> deserializer) {
    objectMapper.registerModule(SIMPLE_MODULE.addDeserializer(tClass, deserializer));
  }

}
