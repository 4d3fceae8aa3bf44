// Stand-in for B4A's DateUtils library: the modules only declare a field of this type.
package b4a.example;

public class dateutils {
}
