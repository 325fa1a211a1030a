// Stand-in for the ad SDK, which no registry here serves: what is called once the SDK has started.
package A0;

public interface c_2 {
    void a(b_2 initStatus);
}
