package app.login

import app.validation2.Validator

/**
 * The credential checks the email login screen needs. CredentialValidator is the implementation.
 */
interface LoginFormValidator : Validator
