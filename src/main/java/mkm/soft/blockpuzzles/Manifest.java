/*
 * Holds one permission name constant, scoped to the app's package.
 */
package mkm.soft.blockpuzzles;

public final class Manifest
{
	public static final class permission
	{
		public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "mkm.soft.blockpuzzles.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
	}
}
