/*
 * Stores and loads a user's second-factor settings per user list through named SQL queries run by
 * the inherited jdbcOperations. Reads go through SecondFactorAuthenticationRowMapper, writes
 * flatten the settings into named parameters with the priority list stored as a JSON string, and
 * deletes remove the record for a user and list pair. The JSON written here is what the row mapper
 * reads back, so both sides must keep the same shape.
 */
package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactor;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

/**
 * Реализация репозитория информации о второфакторной аутентификации.
 *
 * @see ISecondFactorAuthenticationRepository
 */
@Repository("UserManager.SecondFactorAuthenticationRepository")
class SecondFactorAuthenticationRepository extends UserManagerBaseDbRepository
    implements ISecondFactorAuthenticationRepository {

  private static final Logger LOGGER = LoggerFactory.getLogger(SecondFactorAuthenticationRepository.class);

  /**
   * Преобразователь результата запроса FindSecondFactorAuthentication.
   */
  private final RowMapper<SecondFactorAuthentication> secondFactorAuthenticationRowMapper =
      new SecondFactorAuthenticationRowMapper();

  /**
   * Both ids are checked first so a null fails at once instead of reaching the SQL layer; the
   * result is empty when no record matches the pair.
   */
  @Nonnull
  @Override
  public Optional<SecondFactorAuthentication> find(final UserId userId, final UserListId userListId) {
    G5Preconditions.checkArgumentNotNull(userId);
    G5Preconditions.checkArgumentNotNull(userListId);
    return jdbcOperations.findEntity(query("FindSecondFactorAuthentication"),
        Map.of("userId", userId.id(), "userListId", userListId.id()),
        secondFactorAuthenticationRowMapper);
  }

  /**
   * Runs the create query with the parameters built by toParams; all three arguments are checked
   * for null before anything is logged or written.
   */
  @Override
  public void register(final UserId userId, final UserListId userListId, final SecondFactorAuthentication sfa) {
    G5Preconditions.checkArgumentNotNull(userId);
    G5Preconditions.checkArgumentNotNull(userListId);
    G5Preconditions.checkArgumentNotNull(sfa);
    // Создаем информацию о второфакторной аутентификации в классификационной группе пользователя
    LOGGER.debug("createSecondFactorAuthentication: {}", sfa);
    jdbcOperations.update(query("CreateSecondFactorAuthentication"), toParams(userId, userListId, sfa));
  }

  /**
   * Uses the same two key parameters as find, so the user and list pair is what identifies a
   * record.
   */
  @Override
  public void delete(final UserId userId, final UserListId userListId) {
    G5Preconditions.checkArgumentNotNull(userId);
    G5Preconditions.checkArgumentNotNull(userListId);
    // Удаляем информацию о второфакторной аутентификации в классификационной группе пользователя
    jdbcOperations.update(query("DeleteSecondFactorAuthentication"),
        Map.of("userId", userId.id(), "userListId", userListId.id()));
  }

  /**
   * Parameter names userId, userListId, useAlways and priorityList must match the placeholders in
   * the create query. The list becomes one JSON object wrapping it, for example
   * {"wrapper":[{"type":"X","params":{"k":"v"}}]} for a single factor.
   */
  private static MapSqlParameterSource toParams(final UserId userId,
      final UserListId userListId, final SecondFactorAuthentication secondFactor) {

    final MapSqlParameterSource params = new MapSqlParameterSource();

    params.addValue("userId", userId.id());
    params.addValue("userListId", userListId.id());
    params.addValue("useAlways", secondFactor.isUseAlways());
    final List<SecondFactor> methods = secondFactor.priorityList();

    final String serializedPriorityList = SecondFactorSerializer.INSTANCE.serializePriorityList(methods);
    params.addValue("priorityList", serializedPriorityList);
    return params;
  }

}
