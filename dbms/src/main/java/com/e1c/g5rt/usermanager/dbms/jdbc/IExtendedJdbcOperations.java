package com.e1c.g5rt.usermanager.dbms.jdbc;

import com.e1c.annotations.Nonnull;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcOperations;

/**
 * Named-parameter JDBC operations with a few shortcuts for single entities and whole tables.
 */
public interface IExtendedJdbcOperations extends NamedParameterJdbcOperations {

    /**
     * Runs a query expected to return at most one row.
     *
     * @return the mapped row, or empty when no row came back
     * @throws org.springframework.dao.IncorrectResultSizeDataAccessException if more than one row
     *                                                                       came back
     */
    @Nonnull
    <T> Optional<T> findEntity(String sql, Map<String, ?> params, RowMapper<T> mapper) throws DataAccessException;

    /**
     * Tells whether the query returns at least one row.
     */
    boolean isEntityExists(String sql, Map<String, ?> params) throws DataAccessException;

    /**
     * Returns every row of the table, mapped.
     *
     * @param table the table name (an SQL identifier, not a value)
     */
    @Nonnull
    <T> List<T> queryAll(String table, RowMapper<T> mapper) throws DataAccessException;
}
