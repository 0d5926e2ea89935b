package com.e1c.g5rt.usermanager.repo.shared;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.dbms.jdbc.IExtendedJdbcOperations;
import com.e1c.g5rt.usermanager.dbms.query.IQueryLoader;
import com.e1c.g5rt.usermanager.repo.instance.UserManagerDs;
import com.e1c.g5rt.usermanager.repo.schema.UserManagerDbInitializer;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Базовый класс репозиториев с доступом к БД.
 * <p>
 * При запуске приложения инициализирует необходимые объекты схемы БД.
 */
public abstract class UserManagerBaseDbRepository {

  /**
   * Injected so that Spring creates the schema initializer before this repository.
   */
  @Autowired
  private UserManagerDbInitializer initializer;

  @UserManagerDs
  @Autowired
  protected IExtendedJdbcOperations jdbcOperations;

  @Autowired
  protected IQueryLoader queryLoader;

  /**
   * getClass() is the concrete repository, so its package is opened. Module.addOpens throws
   * IllegalCallerException unless that module is this class's module.
   */
  public UserManagerBaseDbRepository() {
    // Разрешаем загрузчику запросов открывать ресурсы с запросами из этого пакета.
    getClass().getModule().addOpens(getClass().getPackageName(), IQueryLoader.class.getModule());
  }

  @Nonnull
  protected final String query(final String queryName) {
    // Query resources resolve against the concrete subclass, not this base class.
    return queryLoader.load(getClass(), queryName);
  }

}
