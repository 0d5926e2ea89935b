/**
 * Parameters of the database configuration and worker types default to non-null unless marked
 * Nullable.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.repo.instance;

import com.e1c.annotations.ParametersAreNonnullByDefault;
