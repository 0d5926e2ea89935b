/**
 * Makes parameters in this package non-null by default, unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.repo.localaccount;

import com.e1c.annotations.ParametersAreNonnullByDefault;
