package com.e1c.g5rt.usermanager.app;

import com.e1c.chassis.app.lifecycle.Lifecycle;
import com.e1c.chassis.app.runtime.api.ShutdownRequest;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.chassis.config.YamlConfiguratorFactory;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;

import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.env.MapPropertySource;

/**
 * The user manager as an app joins it: a Spring context that scans it, a YAML configurator
 * factory, and the lifecycle activating the database initializer. Updates past a given version
 * can be left out of the scan, which brings a database to that version.
 */
final class UserManagerTestContext implements AutoCloseable {

    private static final Pattern UPDATE_PACKAGE = Pattern.compile("\\.repo\\.schema\\.v(\\d+)\\.[^.]+$");

    private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    private final Object initializer;

    private UserManagerTestContext(String url, Path configFolder, int lastVersion) {
        context.getEnvironment().getPropertySources()
                .addFirst(new MapPropertySource("test", Map.of("usermanager.db.url", url)));
        context.registerBean(IConfiguratorFactory.class, () -> new YamlConfiguratorFactory(configFolder));
        ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(context);
        scanner.addExcludeFilter((reader, factory) -> {
            Matcher matcher = UPDATE_PACKAGE.matcher(reader.getClassMetadata().getClassName());
            return matcher.find() && Integer.parseInt(matcher.group(1)) > lastVersion;
        });
        scanner.scan("com.e1c.g5rt.usermanager");
        context.refresh();
        initializer = context.getBean("UserManager.DbInitializer");
        try {
            Lifecycle.activate(initializer);
        } catch (RuntimeException e) {
            context.close();
            throw e;
        }
    }

    /** A new in-memory database's URL; the database lives until the JVM ends. */
    static String newDatabaseUrl() {
        return "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    }

    /** Starts the user manager on the database with every update. */
    static UserManagerTestContext start(String url) {
        return new UserManagerTestContext(url, Path.of("target", "no-config"), Integer.MAX_VALUE);
    }

    /** Starts the user manager on the database with the updates up to the given version. */
    static UserManagerTestContext start(String url, Path configFolder, int lastVersion) {
        return new UserManagerTestContext(url, configFolder, lastVersion);
    }

    <T> T bean(Class<T> type) {
        return context.getBean(type);
    }

    IExtendedJdbcOperations jdbc() {
        return context.getBean(IExtendedJdbcOperations.class);
    }

    @Override
    public void close() {
        try {
            Lifecycle.deactivate(initializer, new ShutdownRequest("test done"));
        } finally {
            context.close();
        }
    }
}
