/*
 * Repairs password policies during the version 3 upgrade. apply reads every row of
 * user_list_password_policy and replaces each policy that fails the range and null checks with a
 * default one. It then reads every user list and gives a default policy to each list that had no
 * policy row at all. The context passed to apply is kept in a field so that the helpers reached
 * through method references can run queries, which means the helpers only work after apply has set
 * it. Row mappers turn query rows into policy and list-id pairs and into plain list ids.
 */
package com.e1c.g5rt.usermanager.repo.schema.v3;

import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchAction;
import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchContext;
import com.e1c.g5rt.usermanager.domain.userlist.PasswordPolicy;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

final class PatchV3 implements IPatchAction {

    /**
     * Overwritten on each apply call and read by the helpers; it stays null until apply runs.
     */
    private IPatchContext context;

    @Override
    public void apply(IPatchContext context) {
        this.context = context;
        // Отберём все политики паролей
        Set<PasswordPolicyWithListId> allPolicies = new HashSet<>(
                context.operations().queryAll("user_list_password_policy", new UserListPasswordPolicyRowMapper())
        );
        // Broken policies are replaced first, and their lists stay in listsWithPolicies below, so
        // they do not get a second default. Example: lists A, B and C, with policies for A (valid)
        // and B (maximum 0): B's policy is deleted and recreated, listsWithPolicies is {A, B}, and
        // only C gets a new default.
        allPolicies.stream()
                .filter(this::isBrokenOrInvalid)
                .map(x -> x.listId)
                .forEach(this::deleteAndCreateDefaultPolicy);

        // Соберём списки пользователей, у которых уже есть политики
        Set<UUID> listsWithPolicies = allPolicies.stream()
                .map(y -> y.listId)
                .collect(Collectors.toSet());
        // Выберем все списки пользователей
        Set<UUID> allLists = new HashSet<>(
                context.operations().queryAll("user_list", new UserListRowMapper())
        );
        // Оставим только списки без политик
        Set<UUID> listsWithoutPolicies = allLists.stream()
                .filter(x -> !listsWithPolicies.contains(x))
                .collect(Collectors.toSet());
        // Создадим для них политики паролей по умолчанию
        listsWithoutPolicies.forEach(this::createDefaultPolicy);
    }

    private void createDefaultPolicy(UUID listId) {
        context.operations().update(
                context.loadQuery("CreatePasswordPolicy"),
                mapListIdAndPolicyToParams(UserListId.of(listId), PasswordPolicy.createDefault())
        );
    }

    /**
     * Runs DeletePasswordPolicy for the list, with its id passed as a string, and only then runs
     * CreatePasswordPolicy with default values.
     */
    private void deleteAndCreateDefaultPolicy(UUID listId) {
        context.operations().update(
                context.loadQuery("DeletePasswordPolicy"),
                Map.of("userListId", listId.toString())
        );
        createDefaultPolicy(listId);
    }

    /**
     * A policy is replaced when either length is below 1, the maximum is below the minimum or
     * above 99, a text field is null, or the previous-password count is negative. Because getInt
     * reads SQL NULL as 0, a missing length also fails. Example: minimum 8 with maximum 6 fails,
     * while minimum 8 with maximum 99 passes.
     */
    private boolean isBrokenOrInvalid(PasswordPolicyWithListId policy) {
        PasswordPolicy p = policy.policy;
        return p.getMinimumNumberOfCharacters() < 1 ||
                p.getMaximumNumberOfCharacters() < 1 ||
                p.getMustContainSymbol() == null ||
                p.getAllowedAlphabet() == null ||
                p.getProhibitPreviousPasswords() < 0 ||
                p.getMaximumNumberOfCharacters() < p.getMinimumNumberOfCharacters() ||
                p.getMaximumNumberOfCharacters() > 99;
    }

    /**
     * Keys must match the named parameters of the loaded CreatePasswordPolicy query; the list id
     * comes from UserListId.id().
     */
    private MapSqlParameterSource mapListIdAndPolicyToParams(UserListId userListId, PasswordPolicy policy) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        params.addValue("userListId", userListId.id());
        params.addValue("minimumNumberOfCharacters", policy.getMinimumNumberOfCharacters());
        params.addValue("maximumNumberOfCharacters", policy.getMaximumNumberOfCharacters());
        params.addValue("mustContainUpperCaseSymbols", policy.getMustContainUpperCaseSymbols());
        params.addValue("mustContainLowerCaseSymbols", policy.getMustContainLowerCaseSymbols());
        params.addValue("mustContainSymbol", policy.getMustContainSymbol());
        params.addValue("mustContainDigit", policy.getMustContainDigit());
        params.addValue("allowedAlphabet", policy.getAllowedAlphabet());
        params.addValue("prohibitPreviousPasswords", policy.getProhibitPreviousPasswords());
        return params;
    }

    /**
     * Pairs a policy with the list it belongs to; it does not override equals, so the set built in
     * apply keeps one entry per row.
     */
    static final class PasswordPolicyWithListId {

        final PasswordPolicy policy;
        final UUID listId;

        PasswordPolicyWithListId(PasswordPolicy policy, UUID listId) {
            this.policy = policy;
            this.listId = listId;
        }
    }

    static final class UserListPasswordPolicyRowMapper implements RowMapper<PasswordPolicyWithListId> {

        @Override
        public PasswordPolicyWithListId mapRow(ResultSet rs, int i) throws SQLException {
            // SQL NULL reads as false in the boolean columns and as null in the text columns;
            // those nulls are then caught by isBrokenOrInvalid.
            UUID listId = rs.getObject("user_list_id", UUID.class);
            int minimumNumberOfCharacters = rs.getInt("minimum_number_of_characters");
            int maximumNumberOfCharacters = rs.getInt("maximum_number_of_characters");
            boolean mustContainUpperCaseSymbols = rs.getBoolean("must_contain_upper_case_symbols");
            boolean mustContainLowerCaseSymbols = rs.getBoolean("must_contain_lower_case_symbols");
            String mustContainSymbol = rs.getString("must_contain_symbol");
            boolean mustContainDigit = rs.getBoolean("must_contain_digit");
            String allowedAlphabet = rs.getString("allowed_alphabet");
            int prohibitPreviousPasswords = rs.getInt("prohibit_previous_passwords");
            return new PasswordPolicyWithListId(new PasswordPolicy(
                    minimumNumberOfCharacters,
                    maximumNumberOfCharacters,
                    mustContainUpperCaseSymbols,
                    mustContainLowerCaseSymbols,
                    mustContainSymbol,
                    mustContainDigit,
                    allowedAlphabet,
                    prohibitPreviousPasswords
            ), listId);
        }
    }

    /**
     * Reads only list_id from each user_list row, yielding the ids of all lists.
     */
    static final class UserListRowMapper implements RowMapper<UUID> {

        @Override
        public UUID mapRow(ResultSet rs, int rowNum) throws SQLException {
            return rs.getObject("list_id", UUID.class);
        }
    }

}
