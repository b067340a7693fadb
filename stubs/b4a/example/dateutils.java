// Stand-in for the B4X DateUtils module: the files only declare a field of this type.
package b4a.example;

public class dateutils {
}
