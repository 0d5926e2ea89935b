/**
 * Marks parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.repo.userlist.accountservice;

import com.e1c.annotations.ParametersAreNonnullByDefault;
