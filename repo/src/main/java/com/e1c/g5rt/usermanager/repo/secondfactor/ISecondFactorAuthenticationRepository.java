package com.e1c.g5rt.usermanager.repo.secondfactor;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.Optional;

/**
 * Репозиторий информации о второфакторной аутентификации.
 */
public interface ISecondFactorAuthenticationRepository {

  /**
   * Получить информацию о второфакторной аутентификации в классификационной группе пользователей.
   *
   * @param userId
   *     идентификатор пользователя.
   * @param userListId
   *     идентификатор классификационной группы пользователей.
   * @return информация о второфакторной аутентификации пользователя в классификационной группе пользователей или
   *     {@link Optional#empty()}, если информация отсутствует.
   */
  @Nonnull
  Optional<SecondFactorAuthentication> find(UserId userId, UserListId userListId);

  /**
   * Создать информацию о второфакторной аутентификации в классификационной группе пользователей.
   *
   * @param userId
   *     идентификатор пользователя.
   * @param userListId
   *     идентификатор классификационной группы пользователей.
   * @param secondFactor
   *     информация о второфакторной аутентификации пользователя в классификационной группе пользователей.
   */
  void register(UserId userId, UserListId userListId, SecondFactorAuthentication secondFactor);

  /**
   * Удалить информацию о второфакторной аутентификации в классификационной группе пользователей.
   *
   * @param userId
   *     идентификатор пользователя.
   * @param userListId
   *     идентификатор классификационной группы пользователей.
   */
  void delete(UserId userId, UserListId userListId);
}
