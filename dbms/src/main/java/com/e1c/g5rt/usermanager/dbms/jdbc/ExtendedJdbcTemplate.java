/*
 * Implements the single-row, existence and whole-table shortcuts over the Spring named-parameter
 * template built on the data source; only the whole-table read goes through the classic template.
 */
package com.e1c.g5rt.usermanager.dbms.jdbc;

import com.e1c.annotations.Nonnull;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.sql.DataSource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * {@link IExtendedJdbcOperations} over a {@link NamedParameterJdbcTemplate}.
 */
public class ExtendedJdbcTemplate extends NamedParameterJdbcTemplate implements IExtendedJdbcOperations {

    /**
     * Creates the operations over the data source.
     */
    public ExtendedJdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    @Nonnull
    @Override
    public <T> Optional<T> findEntity(String sql, Map<String, ?> params, RowMapper<T> mapper) {
        // Gives empty for no rows and the row for one, and throws
        // IncorrectResultSizeDataAccessException for more.
        return DataAccessUtils.optionalResult(query(sql, params, mapper));
    }

    @Override
    public boolean isEntityExists(String sql, Map<String, ?> params) {
        // The extractor only steps to the first row, so true means at least one row; equals also
        // turns a null result into false.
        return Boolean.TRUE.equals(query(sql, params, (ResultSetExtractor<Boolean>) ResultSet::next));
    }

    @Nonnull
    @Override
    public <T> List<T> queryAll(String table, RowMapper<T> mapper) {
        return getJdbcOperations().query("SELECT * FROM " + table, mapper);
    }
}
