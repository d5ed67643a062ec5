/*
 * A class with two constructors that ignore their arguments; it holds no state.
 */
package app.resume;

public final class ResumeStub {
    public ResumeStub() {
    }

    public ResumeStub(int value) {
    }
}
