/**
 * Makes the query loader's anchor class and query name parameters non-null by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.dbms.query;

import com.e1c.annotations.ParametersAreNonnullByDefault;
