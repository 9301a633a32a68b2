// Stand-in for the ad SDK's load error, which no registry serves; c() is its message.
package n3;

public class m_2 {
    private final String message;

    public m_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
