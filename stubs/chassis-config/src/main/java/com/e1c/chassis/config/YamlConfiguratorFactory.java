// Stand-in for the host's configuration: configs read from YAML files of a folder.
package com.e1c.chassis.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the config {@code name} from {@code <folder>/<name>.yml}, binding the bean's fields by
 * name (accessors are not used) and ignoring unknown properties. The bean's package must be open
 * to Jackson.
 */
public final class YamlConfiguratorFactory implements IConfiguratorFactory {

    private final Path folder;
    private final ObjectMapper mapper = new ObjectMapper(new YAMLFactory())
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
            .setVisibility(PropertyAccessor.GETTER, Visibility.NONE)
            .setVisibility(PropertyAccessor.IS_GETTER, Visibility.NONE)
            .setVisibility(PropertyAccessor.SETTER, Visibility.NONE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** A factory over the YAML files of the folder. */
    public YamlConfiguratorFactory(Path folder) {
        this.folder = folder;
    }

    @Override
    public <T> IConfigurator<T> getConfigurator(String name, Class<T> type) {
        Path file = folder.resolve(name + ".yml");
        return new IConfigurator<>() {
            @Override
            public T getConfig() throws ConfigNotFoundException {
                if (!Files.isRegularFile(file)) {
                    throw new ConfigNotFoundException("Config file not found: " + file);
                }
                try {
                    return mapper.readValue(file.toFile(), type);
                } catch (IOException e) {
                    throw new UncheckedIOException("Cannot read config file " + file, e);
                }
            }

            @Override
            public <B> B createJavaBean(Class<B> beanType) {
                try {
                    return beanType.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + beanType.getName(), e);
                }
            }
        };
    }
}
