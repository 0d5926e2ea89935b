/**
 * Parameters in this package are treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.repo.accesstoken;

import com.e1c.annotations.ParametersAreNonnullByDefault;
