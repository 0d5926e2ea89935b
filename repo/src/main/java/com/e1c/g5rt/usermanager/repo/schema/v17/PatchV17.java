/*
 * Moves each user list's email and telephone confirmation flags into new structures. It creates
 * the activation table, reads every user_list_capabilities row, and writes two prioritized
 * activation rows per list. It then adds the self-registration fields and fills them from the same
 * flags. Both schema statements must run before the batches that write into them.
 */
package com.e1c.g5rt.usermanager.repo.schema.v17;

import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchAction;
import com.e1c.g5rt.usermanager.dbms.upgrade.IPatchContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;

final class PatchV17 implements IPatchAction {
  @Override
  public void apply(final IPatchContext context) {
    // Creates the table that the activation batch below inserts into, so it must come first.
    context.operations().update(context.loadQuery("AddActivationTable"), Map.of());

    // Reads the flags into memory before any batch runs. The constructor takes the email flag
    // before the telephone flag, matching the argument order here.
    final List<ConfirmationData> data = context.operations().queryAll("user_list_capabilities",
        (rs, rowNum) -> new ConfirmationData(rs.getObject("user_list_id", UUID.class),
            rs.getBoolean("need_confirm_user_email"), rs.getBoolean("need_confirm_user_telephone")));

    final List<Map<String, ?>> paramsForActivation = new ArrayList<>();
    final List<Map<String, ?>> paramsForSelfRegistration = new ArrayList<>();
    // A list with email true and telephone false gives SMS disabled at priority 0, EMAIL enabled
    // at priority 1, telephoneRequired false and emailRequired true. Map.of rejects null values,
    // so a null user_list_id fails here.
    for (final ConfirmationData confirmationData : data) {
      paramsForActivation.add(Map.of("userListId", confirmationData.userListId, "activationType", "SMS", "isEnabled",
          confirmationData.needConfirmTelephone, "priority", 0));
      paramsForActivation.add(Map.of("userListId", confirmationData.userListId, "activationType", "EMAIL", "isEnabled",
          confirmationData.needConfirmEmail, "priority", 1));

      paramsForSelfRegistration.add(
          Map.of("userListId", confirmationData.userListId, "telephoneRequired", confirmationData.needConfirmTelephone,
              "emailRequired", confirmationData.needConfirmEmail));
    }

    context.operations().batchUpdate(context.loadQuery("AddActivationPriority"),
        SqlParameterSourceUtils.createBatch(paramsForActivation)
    );

    // The new self-registration fields must exist before the batch below writes data into them.
    context.operations().update(context.loadQuery("AddNewSelfRegistrationFields"), Map.of());
    context.operations().batchUpdate(context.loadQuery("AddSelfRegistrationData"),
        SqlParameterSourceUtils.createBatch(paramsForSelfRegistration)
    );
  }

  /**
   * Holds one capabilities row's flags between the read and the batch building.
   */
  private static class ConfirmationData {
    private final UUID userListId;
    private final boolean needConfirmEmail;
    private final boolean needConfirmTelephone;

    ConfirmationData(final UUID userListId, final boolean needConfirmEmail, final boolean needConfirmTelephone) {
      this.userListId = userListId;
      this.needConfirmEmail = needConfirmEmail;
      this.needConfirmTelephone = needConfirmTelephone;
    }
  }
}
