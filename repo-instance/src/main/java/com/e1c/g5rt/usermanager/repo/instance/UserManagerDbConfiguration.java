package com.e1c.g5rt.usermanager.repo.instance;

import com.e1c.g5rt.usermanager.dbms.jdbc.ExtendedJdbcTemplate;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;
import com.e1c.g5rt.usermanager.dbms.query.IQueryLoader;
import com.e1c.g5rt.usermanager.dbms.query.ResourceQueryLoader;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * The beans of the user manager database: an H2 database behind a HikariCP pool, at the URL of
 * the property {@value #URL_PROPERTY} (an in-memory database by default).
 */
@Configuration(proxyBeanMethods = false)
public class UserManagerDbConfiguration {

    /**
     * The property that holds the JDBC URL of the database.
     */
    public static final String URL_PROPERTY = "usermanager.db.url";

    private static final String DEFAULT_URL = "jdbc:h2:mem:usermanager;DB_CLOSE_DELAY=-1";

    @Bean
    @UserManagerDs
    HikariDataSource userManagerDataSource(Environment environment) {
        final HikariConfig config = new HikariConfig();
        config.setPoolName("usermanager");
        config.setJdbcUrl(environment.getProperty(URL_PROPERTY, DEFAULT_URL));
        return new HikariDataSource(config);
    }

    @Bean
    @UserManagerDs
    IExtendedJdbcOperations userManagerJdbcOperations(@UserManagerDs HikariDataSource dataSource) {
        return new ExtendedJdbcTemplate(dataSource);
    }

    @Bean
    IQueryLoader queryLoader() {
        return new ResourceQueryLoader();
    }

    @Bean
    @UserManagerDs
    IDatabaseWorker userManagerDatabaseWorker(@UserManagerDs HikariDataSource dataSource,
            @UserManagerDs IExtendedJdbcOperations operations) {
        return new DatabaseWorker(dataSource, operations);
    }
}
