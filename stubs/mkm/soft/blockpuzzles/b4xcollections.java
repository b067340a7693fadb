// Stand-in for the B4XCollections module compiled into the game: the files only declare a field of this type.
package mkm.soft.blockpuzzles;

public class b4xcollections {
}
