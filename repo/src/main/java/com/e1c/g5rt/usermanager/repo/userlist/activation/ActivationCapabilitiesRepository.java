/*
 * Stores a user list's activation settings as rows keyed by the list id, running named queries
 * looked up by key through the inherited query(...) on jdbcOperations. get reads the rows back
 * through ActivationCapabilitiesRowMapper, create writes every given activation in one batch, and
 * delete removes the rows for the list.
 */
package com.e1c.g5rt.usermanager.repo.userlist.activation;

import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.usermanager.repo.shared.UserManagerBaseDbRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.stereotype.Repository;

/**
 * IUserList's activation capabilities repository.
 */
@Repository("UserManager.ActivationCapabilitiesRepository")
class ActivationCapabilitiesRepository extends UserManagerBaseDbRepository implements IActivationCapabilitiesRepository {
    /**
     * The mapper has no fields, so one instance is shared by every get call.
     */
    private final RowMapper<Activation> rowMapper = new ActivationCapabilitiesRowMapper();

    @Override
    public List<Activation> get(UserListId userListId) {
        return jdbcOperations.query(query("GetActivationCapabilities"), Map.of("userListId", userListId.id()), rowMapper);
    }

    @Override
    public void create(UserListId userListId, List<Activation> activations) {
        UUID id = userListId.id();
        List<Map<String, Object>> sqlParameterSources = new ArrayList<>(activations.size());
        for (int cnt = 0; cnt < activations.size(); cnt++) {
            final Activation activation = activations.get(cnt);
            final Map<String, Object> source = new HashMap<>();
            source.put("userListId", id);
            // The type is written in its getType() form and read back from activation_type by
            // ActivationType.fromValue in the row mapper.
            source.put("activationType", activation.getActivationType().getType());
            source.put("enabled", activation.isEnabled());
            // Priority is the zero-based position in the input list, so activations [A, B, C] are
            // stored with priorities 0, 1 and 2 and keep their order.
            source.put("priority", cnt);
            sqlParameterSources.add(source);
        }

        // One batch entry is built per activation, so an empty list gives an empty batch.
        jdbcOperations.batchUpdate(query("CreateActivationCapabilities"), SqlParameterSourceUtils.createBatch(sqlParameterSources));
    }

    @Override
    public void delete(UserListId userListId) {
        jdbcOperations.update(query("DeleteActivationCapabilities"), Map.of("userListId", userListId.id()));
    }
}
