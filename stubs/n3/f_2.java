// Stand-in for the ad SDK's ad request, which no registry serves: it carries nothing.
package n3;

public class f_2 {

    /** Builds the request with c(). */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
