// Stand-in for io.branch.referral.BranchError (Branch Metrics SDK 2.x): the error that a session start
// hands to its listener; only its message is read.
package io.branch.referral;

public class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
