package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Отвечает за перевод строк результата запроса в доменные объекты {@link Device}
 */
final class DeviceRowMapper implements RowMapper<Device> {
    @Override
    public Device mapRow(@Nonnull ResultSet rs, int rowNum) throws SQLException {
        // Инициализируем доменный объект Device
        final String deviceId = rs.getString("device_id");
        // A NULL key column means that key type is not registered for the device. Only non-null
        // columns are decoded and registered below.
        final String biometricsPK = rs.getString("biometrics_public_key");
        final String pinPK = rs.getString("pin_public_key");

        final Device device = Device.of(DeviceId.parse(deviceId));

        if (biometricsPK != null) {
            device.register(PublicKeyType.BIOMETRICS, decodeKey(biometricsPK));
        }
        if (pinPK != null) {
            device.register(PublicKeyType.PIN, decodeKey(pinPK));
        }
        return device;
    }

    /**
     * Перевод стринга в массив байтов
     *
     * @param publicKeyStr - стринговое представление публичного ключа типа пина или биометрии
     * @return - байтовое представление публичного ключа типа пина или биометрии
     */
    @Nullable
    private static ByteString decodeKey(String publicKeyStr) {
        // Keys are stored as Base64 text. This reverses encodeKey in LocalAccountRepository.
        return ByteString.copyFromBase64String(publicKeyStr);
    }
}
