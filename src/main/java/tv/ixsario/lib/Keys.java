package tv.ixsario.lib;

/**
 * Package-private credential constants, visible only inside tv.ixsario.lib.
 */
final class Keys {
	
	static final int    PARTNER_ID         = 0;
	static final String PARTNER_MD5KEY     = "YOUR_PARTNER_MD5KEY";
	static final String CLIENT_ID          = "YOUR_CLIENT_ID";
	static final String CLIENT_SECRET      = "YOUR_CLIENT_SECRET";

}
