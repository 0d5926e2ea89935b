/*
 * Converts a user's list of salted password hashes to and from a JSON array of hash, salt and
 * algorithm-name strings. Each PasswordHashWithSalt becomes a private UserPasswordEntity for
 * Jackson. Deserialization rebuilds the algorithm first, then the hash and then the salt, because
 * parsing the hash needs the algorithm.
 */
package com.e1c.g5rt.usermanager.repo.userpasswords;

import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * User passwords personal serialization
 */
public final class UserPasswordsSerialization {

	/**
	 * A single mapper serves every call; Jackson allows an ObjectMapper to be shared across
	 * threads once it is configured.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	private UserPasswordsSerialization() {
		super();
	}

	public static String serialize(List<PasswordHashWithSalt> passwords) {
		List<UserPasswordEntity> serializable = passwords.stream().map(UserPasswordEntity::new)
				.collect(Collectors.toCollection(ArrayList::new));
		return serializeInner(serializable);
	}

	public static List<PasswordHashWithSalt> deserialize(String serialized) {
		List<UserPasswordEntity> deserialized = deserializeInner(serialized);
		return deserialized.stream().map(entity -> {
			// valueOf must accept the name written by name() in the entity constructor, or the
			// whole list fails to load.
			HashingAlgorithm algorithm = HashingAlgorithm.valueOf(entity.algorithm);
			Hash hash = PasswordHash.fromString(entity.hash, algorithm);
			Salt salt = Salt.fromString(entity.salt);
			return PasswordHashWithSalt.create(hash, salt);
		}).collect(Collectors.toList());
	}

	private static String serializeInner(List<UserPasswordEntity> entities) {
		// An empty list is stored as null rather than as an empty JSON array, and deserializeInner
		// turns null or empty text back into an empty list, so the round trip holds.
		if (entities == null || entities.isEmpty()) {
			return null;
		}

		try {
			return OBJECT_MAPPER.writeValueAsString(entities);
		} catch (JsonProcessingException e) {
			// Wraps the checked Jackson exception so callers such as the repository need no throws
			// clause.
			throw new IllegalStateException(e);
		}
	}

	private static List<UserPasswordEntity> deserializeInner(String entities) {
		if (entities == null || entities.isEmpty()) {
			return List.of();
		}

		try {
			return OBJECT_MAPPER.readValue(entities, new TypeReference<List<UserPasswordEntity>>() {
			});
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final class UserPasswordEntity implements Serializable {

		@JsonProperty("hash")
		private final String hash;

		@JsonProperty("salt")
		private final String salt;

		/**
		 * The algorithm name is written under the short key alg, so each array element has the
		 * keys hash, salt and alg.
		 */
		@JsonProperty("alg")
		private final String algorithm;

		/**
		 * Jackson builds entries through this constructor because the fields are final and there
		 * is no default constructor.
		 */
		@JsonCreator
		private UserPasswordEntity(@JsonProperty("hash") String hash, @JsonProperty("salt") String salt,
				@JsonProperty("alg") String algorithm) {
			this.hash = hash;
			this.salt = salt;
			this.algorithm = algorithm;
		}

		private UserPasswordEntity(PasswordHashWithSalt phws) {
			this.hash = phws.hash().toString();
			this.salt = phws.salt().toString();
			this.algorithm = phws.hash().getAlgorithm().name();
		}

	}
}
