package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;

import com.example.host.Driver;
import com.example.host.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentChoiceTest {

    @Before
    public void startServer() {
        SdkServer.start();
        SdkServer.reset();
    }

    @Test
    public void listShowsTheOfferedPaymentsAndOpensTheChosenOne() {
        Driver driver = new Driver(HostActivity.class);
        driver.tap("Buy 500 gems");
        System.out.println(driver.screen());
        driver.tap("item_gp");
        System.out.println(driver.screen());
    }
}
