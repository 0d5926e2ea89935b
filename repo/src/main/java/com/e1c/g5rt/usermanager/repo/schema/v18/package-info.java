/**
 * The package of update 18; no update 18 exists yet.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.repo.schema.v18;

import com.e1c.annotations.ParametersAreNonnullByDefault;
