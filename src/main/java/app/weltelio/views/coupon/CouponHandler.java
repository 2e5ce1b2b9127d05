/*
 * The single action the coupon layout can trigger, implemented by CouponFragment to submit the
 * entered code.
 */
package app.weltelio.views.coupon;

public interface CouponHandler {
    void submit();
}
