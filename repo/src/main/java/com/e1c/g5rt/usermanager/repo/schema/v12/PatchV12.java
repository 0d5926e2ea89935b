/*
 * Gives every user list a capabilities row for the single local account service, with
 * create-on-auth off, no additional data and enabled set. It looks up the service id first, then
 * all user list ids, and issues one batched statement.
 */
package com.e1c.g5rt.usermanager.repo.schema.v12;

import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchAction;
import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchContext;

import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

final class PatchV12 implements IPatchAction {
  @Override
  public void apply(IPatchContext context) {
    // One mapper is reused for both queries, since each query returns a single UUID column.
    final SingleColumnRowMapper<UUID> rowMapper = new SingleColumnRowMapper<>();
    final List<UUID> serviceIdList = context.operations().query(context.loadQuery("GetLocalAccountService"),
        rowMapper
    );
    // Zero or several matches both abort the upgrade, because each user list needs exactly one
    // service id.
    if (serviceIdList.size() != 1) {
      throw new IllegalStateException("Db corrupted. No LOCAL account service type found");
    }
    final UUID serviceId = serviceIdList.get(0);

    final List<UUID> userListIds = context.operations().query(context.loadQuery("GetAllUserListIds"), rowMapper);

    // Builds one parameter set per user list. With three user lists, the batch holds three entries
    // that share the same serviceId. With none, the batch is empty.
    final SqlParameterSource[] parameterSources = userListIds.stream().map(uuid -> {
      final MapSqlParameterSource params = new MapSqlParameterSource();
      params.addValue("userListId", uuid);
      params.addValue("serviceId", serviceId);
      params.addValue("createUserOnAuth", Boolean.FALSE);
      params.addValue("additional", null);
      params.addValue("enabled", Boolean.TRUE);

      return params;
    }).toArray(SqlParameterSource[]::new);

    // Every row goes through one batch call, not one call per user list.
    context.operations().batchUpdate(context.loadQuery("UpdateUserListCapabilities"), parameterSources);
  }
}
