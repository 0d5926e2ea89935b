/*
 * Finds the query relative to the anchor class's package and decodes the whole resource as UTF-8;
 * a missing resource becomes IllegalStateException and a read failure becomes
 * UncheckedIOException.
 */
package com.e1c.g5rt.usermanager.dbms.query;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads queries through {@link Class#getResourceAsStream(String)} of the anchor class, as UTF-8.
 */
public final class ResourceQueryLoader implements IQueryLoader {

    @Nonnull
    @Override
    public String load(Class<?> anchor, String name) {
        G5Preconditions.checkArgumentNotNull(anchor);
        G5Preconditions.checkArgumentNotNull(name);
        final String resource = name + ".sql";
        // A relative name resolves inside the anchor's package, so "v1/Patch" is read as
        // v1/Patch.sql under it; try-with-resources closes the stream.
        try (InputStream in = anchor.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("Query " + resource + " is not found beside " + anchor.getName());
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Query " + resource + " beside " + anchor.getName() + " cannot be read", e);
        }
    }
}
