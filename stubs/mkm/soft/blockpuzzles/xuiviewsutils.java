// Stand-in for the XUI Views utils module compiled into the game: the files only declare a field of this type.
package mkm.soft.blockpuzzles;

public class xuiviewsutils {
}
