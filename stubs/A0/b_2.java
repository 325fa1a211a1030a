// Stand-in for the ad SDK, which no registry here serves: the status handed over once it starts.
package A0;

public class b_2 {
}
