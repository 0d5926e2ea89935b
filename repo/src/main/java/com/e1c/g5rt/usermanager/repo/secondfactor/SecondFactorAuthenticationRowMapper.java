/*
 * Rebuilds one SecondFactorAuthentication from a query row, reading the use_always flag and the
 * JSON priority_list column and turning that JSON back into SecondFactor objects through
 * SecondFactorDeserializer.
 */
package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactor;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Преобразователь по строкам результата запроса FindSecondFactorAuthentication.
 */
public final class SecondFactorAuthenticationRowMapper implements RowMapper<SecondFactorAuthentication> {

  @Override
  public SecondFactorAuthentication mapRow(@Nonnull final ResultSet rs, final int rowNum) throws SQLException {
    // Under JDBC, an SQL NULL in this column reads as false.
    boolean useAlways = rs.getBoolean("use_always");
    String serializedPriorityList = rs.getString("priority_list");
    // A null or blank column value makes the deserializer throw IllegalStateException, so every
    // stored row needs a list string.
    List<SecondFactor> priorityList = SecondFactorDeserializer.INSTANCE
        .deserializePriorityList(serializedPriorityList);
    SecondFactorAuthentication secondFactorAuthentication = SecondFactorAuthentication.create();
    secondFactorAuthentication.setUseAlways(useAlways);
    secondFactorAuthentication.setPriorityList(priorityList);
    return secondFactorAuthentication;
  }
}
